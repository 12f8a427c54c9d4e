/*
 * Merges a user-info load state and a list load state into one full-data state, asking the use
 * case for the profile id only when both inputs hold data.
 */
package valvovia.x60

import alnera.ru.api.request.authorization.userInfo.UserInfoParser
import alnera.ru.common.models.info.UserInfoFullData
import alnera.ru.common.usecases.info.GetUserInfoFullDataUseCase
import alnera.ru.common.utils.DataState

class UserInfoFullCombiner(
    private val userInfoFullDataUseCase: GetUserInfoFullDataUseCase,
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun combine(
        userInfoState: DataState<UserInfoParser>,
        listState: DataState<List<*>>,
    ): DataState<UserInfoFullData> {
        return if (userInfoState is DataState.Data && listState is DataState.Data) {
            DataState.Data(
                UserInfoFullData(
                    userInfoState.item,
                    listState.item as List<Nothing>,
                    userInfoFullDataUseCase.getProfileIdUseCase(),
                )
            )
        } else if (userInfoState is DataState.Error || listState is DataState.Error) {
            DataState.Error.DefaultError
        } else {
            DataState.Loading
        }
    }
}
