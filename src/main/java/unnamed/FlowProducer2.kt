/*
 * A Flow type whose implementers must supply collect themselves.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

interface FlowProducer2<T> : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>)
}
