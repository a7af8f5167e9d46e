/*
 * Actions the explore-pass screen can request: show the explainer, or nothing.
 */
package app.quarato.`in`.v3.feature.passes.viewmodel

enum class ExplorePassUIAction {
    SHOW_EXPLAINER,
    NONE
}
