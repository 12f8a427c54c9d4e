/*
 * Contract for loading info from an optional string request that defaults to null.
 */
package alnera.ru.domain.info

import alnera.ru.domain.requests.RequestInterface

interface InfoRepository {
    fun loadInfo(request: RequestInterface<String>? = null)
}
