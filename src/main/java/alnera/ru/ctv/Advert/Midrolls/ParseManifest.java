package alnera.ru.ctv.Advert.Midrolls;

/**
 * Handed the stream's manifest, so that the midroll cues in it are read for the channel.
 */
public interface ParseManifest {

    void startParsingManifest(Object manifest, long channelId);
}
