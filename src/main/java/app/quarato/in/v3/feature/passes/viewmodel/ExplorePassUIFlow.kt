/*
 * Two flow values, RENEW and EXPLORE, that select which explore-pass flow applies.
 */
package app.quarato.`in`.v3.feature.passes.viewmodel

enum class ExplorePassUIFlow{
    RENEW,
    EXPLORE
}
