package app.quarato.`in`.v3.home.data

class UnsupportedUiModal
