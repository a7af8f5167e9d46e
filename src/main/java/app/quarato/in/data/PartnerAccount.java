/*
 * Plain holder for a partner account's type, identifier, identifier type, partner id and image
 * string.
 */
package app.quarato.in.data;

public class PartnerAccount {
    public String accountType;
    public String identifierType;
    public String identifier;
    public int partnerId;
    public String accountImage;
}
