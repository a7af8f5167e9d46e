package app.quarato.`in`.v3.feature.passes.model.resp

data class PassesDetail(
    val data: PassesDetailData? = null
)
