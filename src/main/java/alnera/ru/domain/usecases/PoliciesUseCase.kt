/*
 * Resolves the privacy policy and user agreement URLs from the config's docs data as LiveData,
 * using the injected default URL when the config value is empty or the config call fails.
 */
package alnera.ru.domain.usecases

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import alnera.ru.domain.config.ConfigRepository

class PoliciesUseCase(
    private val configRepository: ConfigRepository,
    private val defaultAgreementUrl: String,
    private val defaultPrivacyPolicyUrl: String
) {

    fun getPrivacyPolicy(): LiveData<String> {
        return (
            configRepository.getDocsData()
                .map {
                    // A null URL makes !! throw inside map, and onErrorReturn below turns that
                    // into the default, so null, empty and failed loads all yield the default URL.
                    it.privacyPolicyUrl!!.takeIf { it.isNotEmpty() }
                        ?: defaultPrivacyPolicyUrl
                }
                .onErrorReturn { defaultPrivacyPolicyUrl }
                .toFlowable()
        ).toLiveData()
    }

    fun getUserAgreement(): LiveData<String> {
        return (
            configRepository.getDocsData()
                .map {
                    it.userAgreementUrl!!.takeIf { it.isNotEmpty() }
                        ?: defaultAgreementUrl
                }
                .onErrorReturn { defaultAgreementUrl }
                .toFlowable()
        ).toLiveData()
    }

}
