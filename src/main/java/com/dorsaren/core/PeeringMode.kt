package com.dorsaren.core

/**
 * How the JS side shares segments with peers; sent and received as the ordinal.
 */
enum class PeeringMode {
    OFF,
    DOWNLOAD,
    FULL
}
