/*
 * Implements the X-token repository by always returning an empty string as the token.
 */
package alnera.ru.ctv.XToken;

import alnera.ru.di.repository.XTokenRepository;

import org.jetbrains.annotations.NotNull;

public final class XTokenRepositoryImpl implements XTokenRepository {
    @NotNull
    @Override
    public String getXToken() {
        return "";
    }
}
