/*
 * Gets the signed-in user; the leading slash resolves the path from the server's root.
 */
package alnera.ru.api.request.authorization.userInfo

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface UserInfoService {
    @GET("/api/v1/user/info")
    suspend fun loadUserInfo(@HeaderMap headers: Map<String, String>): Response<UserInfoParser>
}
