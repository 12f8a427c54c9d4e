/*
 * Dagger members injector that puts the light and dark AlneRaColorScheme instances into a
 * BaseComposeFragment's fields. The create method stores the two providers; injectMembers resolves
 * them and assigns each one through the matching static injector.
 */
package alnera.ru.common.ui.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;

/**
 * Both schemes have the same type, so the Named qualifiers are the only thing that tells the two
 * bindings apart; swapping the names would swap the themes.
 */
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class BaseComposeFragment_MembersInjector implements MembersInjector<BaseComposeFragment> {
  private final Provider<AlneRaColorScheme> lightColorSchemeProvider;

  private final Provider<AlneRaColorScheme> darkColorSchemeProvider;

  private BaseComposeFragment_MembersInjector(
      Provider<AlneRaColorScheme> lightColorSchemeProvider,
      Provider<AlneRaColorScheme> darkColorSchemeProvider) {
    this.lightColorSchemeProvider = lightColorSchemeProvider;
    this.darkColorSchemeProvider = darkColorSchemeProvider;
  }

  public static MembersInjector<BaseComposeFragment> create(
      Provider<AlneRaColorScheme> lightColorSchemeProvider,
      Provider<AlneRaColorScheme> darkColorSchemeProvider) {
    return new BaseComposeFragment_MembersInjector(lightColorSchemeProvider, darkColorSchemeProvider);
  }

  @Override
  public void injectMembers(BaseComposeFragment instance) {
    // Light is assigned before dark, each with a fresh get from its provider; the fields stay
    // unset until injectMembers runs.
    injectLightColorScheme(instance, lightColorSchemeProvider.get());
    injectDarkColorScheme(instance, darkColorSchemeProvider.get());
  }

  /**
   * Writes the field directly, so lightColorScheme must be visible to this package; the binding
   * must be named LightColorScheme.
   */
  @InjectedFieldSignature("alnera.ru.common.ui.base.BaseComposeFragment.lightColorScheme")
  @Named("LightColorScheme")
  public static void injectLightColorScheme(BaseComposeFragment instance,
      AlneRaColorScheme lightColorScheme) {
    instance.lightColorScheme = lightColorScheme;
  }

  /**
   * Same direct field write for the dark scheme, which needs a binding named DarkColorScheme.
   */
  @InjectedFieldSignature("alnera.ru.common.ui.base.BaseComposeFragment.darkColorScheme")
  @Named("DarkColorScheme")
  public static void injectDarkColorScheme(BaseComposeFragment instance,
      AlneRaColorScheme darkColorScheme) {
    instance.darkColorScheme = darkColorScheme;
  }
}
