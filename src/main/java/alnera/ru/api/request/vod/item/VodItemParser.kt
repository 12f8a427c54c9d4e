package alnera.ru.api.request.vod.item

/** One VOD item of the answer; no file reads its fields, so none are declared. */
class VodItemParser
