package gr.valdato.kmmsharedmodule.utils.base

object LocalSaveUtils
