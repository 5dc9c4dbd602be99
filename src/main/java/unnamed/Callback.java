package unnamed;

/**
 * Stands for the image loader's load callback (Picasso's Callback); the copies call none of its
 * members.
 */
interface Callback {
}
