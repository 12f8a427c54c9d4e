package alnera.ru.ctv.Functionaly.Interfaces;

/**
 * The feedback server's answer to a TV problem report (called on OkHttp's thread). A failed post
 * leaves the report dialog open.
 */
public interface SendProblemTVInterface {
    void onSuccess();

    default void onError() {
    }
}
