package app.quarato.`in`.v3.feature.passes.uimodel

import app.quarato.`in`.v2.models.subscriptions.PassExplainerResponseDto
import app.quarato.`in`.v3.feature.passes.model.resp.ExplorePasses
import app.quarato.`in`.v3.feature.passes.viewmodel.ExplorePassUIAction
import app.quarato.`in`.v3.feature.passes.viewmodel.ExplorePassUIFlow

data class ExplorePassUIModel(
    val explorePasses: ExplorePasses = ExplorePasses(),
    val currentFlow: ExplorePassUIFlow = ExplorePassUIFlow.EXPLORE,
    val explainerPass: PassExplainerResponseDto? = null,
    val action: ExplorePassUIAction = ExplorePassUIAction.NONE
) {
    var passAction: ShowPassesAction = ShowPassesAction.TWO_WAY

    val uiAction: ExplorePassUIAction
        get() = action

    val uiFlow: ExplorePassUIFlow
        get() = currentFlow

    val askForRetry: Boolean
        get() = explorePasses.data == null

    val hasOneWayPasses: Boolean
        get() = !explorePasses.data?.one_way_passes.isNullOrEmpty()
}
