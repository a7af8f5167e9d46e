/*
 * Navigation callbacks the city view model uses to leave the screen.
 */
package app.quarato.`in`.myapplication.auth.select_city.view

interface ICityNavigator {

    fun openLoginScreen()

    fun openReferralLoginScreen()
}
