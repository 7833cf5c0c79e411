/*
 * Target type for calls whose reply content is not read; Gson fills no fields.
 */
package com.cyrenex.stringer.service.model;

public class EmptyResponse {

}
