/*
 * Outcome codes a request can end with, from NO_ERROR through cancellation and HTTP client
 * failure. The trailing notes group most of them as internal, network, file or server errors.
 */
package com.cytavex.tools.requests.handlers;

/**
 * Request Error types values.
 */
public enum RequestErrors {
  NO_ERROR,              // OK
  URI_SYNTAX_ERROR,      // Internal error
  CLIENT_PROTOCOL_ERROR, // Internal error
  UNKNOWN_HOST_ERROR,    // Network error
  IO_ERROR,              // File error
  SERVER_PROTOCOL_ERROR, // Server error: incompatible server?
  ILLEGAL_ARGUMENT_ERROR,// Internal error
  HTTP_ERROR_CODE,       // http error (valid http response, but http code returned is not 200)
  FILE_IO_ERROR,         // IO error
  NOT_ENOUGH_SPACE_ERROR,// File error
  REDIRECTION_CANCELLED, // Network error
  TIMEOUT_ERROR,         // Network error
  GEOLOC_ERROR,
  CANCELLED,
  HTTPCLIENT_ERROR,
}
