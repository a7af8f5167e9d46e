/*
 * Host contract: takes HomeFragment's controller and supplies click handling.
 */
package app.quarato.`in`.v3.home

interface HomeFragmentHandler {
    fun setHomeFragmentController(homeFragmentController: HomeFragment.HomeFragmentController)
    fun getClickHandler(): ActionClickHandler?
}
