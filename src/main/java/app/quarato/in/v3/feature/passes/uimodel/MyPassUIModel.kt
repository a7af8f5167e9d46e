package app.quarato.`in`.v3.feature.passes.uimodel

import app.quarato.`in`.v2.models.subscriptions.PassExplainerResponseDto
import app.quarato.`in`.v3.feature.passes.model.binder.MyPassBinder
import app.quarato.`in`.v3.feature.passes.model.resp.UserPasses
import app.quarato.`in`.v3.feature.passes.viewmodel.MyPassUIAction

data class MyPassUIModel(
    val userPassesData: UserPasses.Data? = null,
    val myPassBinder: MyPassBinder? = null,
    val explainerPass: PassExplainerResponseDto? = null,
    val action: MyPassUIAction = MyPassUIAction.NONE
) {
    val uiAction: MyPassUIAction
        get() = action
}
