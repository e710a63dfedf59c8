package unnamed

object Navigator {

    fun navigate(router: String) {
        // Only the route path reaches the router; no extras are attached.
        Router.getInstance().build(router).navigation()
    }

}
