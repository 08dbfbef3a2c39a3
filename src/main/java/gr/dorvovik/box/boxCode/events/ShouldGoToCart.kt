package gr.dorvovik.box.boxCode.events

/*
* should be called when we need to update cart quantity UI and proceed to cart screen
* */
class ShouldGoToCart
