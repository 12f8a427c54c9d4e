package alnera.ru.domain.models

/**
 * An entry of the TVIS list that the database stores as JSON through Converters.
 */
class TvisModel
