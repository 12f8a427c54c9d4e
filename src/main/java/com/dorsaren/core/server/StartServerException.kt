/*
 * Signals a failure to start the server; the message names the port.
 */
package com.dorsaren.core.server

class StartServerException(port: Int) : RuntimeException("Can`t start server on port=$port")
