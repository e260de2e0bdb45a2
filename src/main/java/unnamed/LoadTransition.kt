package unnamed

/** Glide's transition of a loaded resource, under the app's name. */
typealias LoadTransition<R> = com.bumptech.glide.request.transition.Transition<R>
