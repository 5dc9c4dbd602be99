package unnamed;

/**
 * Stands for the image loader itself (Picasso), which ImageViewAction is given but does not call.
 */
class Engine {
}
