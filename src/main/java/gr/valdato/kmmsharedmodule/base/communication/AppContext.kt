package gr.valdato.kmmsharedmodule.base.communication
