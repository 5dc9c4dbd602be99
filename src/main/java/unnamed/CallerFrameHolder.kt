/*
 * Exposes a nullable link to another holder, so holders can form a chain.
 */
package unnamed

/** 返回调用方所在的上一帧 */
interface CallerFrameHolder {
    val callerFrame: CallerFrameHolder?
}
