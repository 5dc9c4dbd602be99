/*
 * Fixes BaseConfigHolder's config type to AppConfig, passing false to its constructor.
 */
package unnamed

class DefaultConfigHolder: BaseConfigHolder<AppConfig>(false) {
}
