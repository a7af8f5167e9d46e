/*
 * Gives each binding variable name a fixed int id: 0 for _all, then 1 to 15 in alphabetical order
 * of the names. Binding code uses these ids, for example with setVariable or change notifications.
 */
package app.quarato.in.myapplication;

/**
 * Data binding variable ids.
 */
public class BR {
  /**
   * 0 is reserved for _all, which stands for every variable at once, as in a change notification
   * covering all bindable properties.
   */
  public static final int _all = 0;

  public static final int card_header = 1;

  public static final int card_subheader = 2;

  public static final int cta = 3;

  public static final int data = 4;

  public static final int detail = 5;

  public static final int header = 6;

  public static final int holder = 7;

  public static final int message = 8;

  public static final int note = 9;

  public static final int od = 10;

  public static final int pass = 11;

  public static final int pass_data = 12;

  public static final int subtitle = 13;

  public static final int title = 14;

  public static final int viewModel = 15;
}
