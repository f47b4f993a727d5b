/*
 * Result type of the follow request; it declares no fields, so parsing keeps none of the answer's
 * content.
 */
package com.sj4399.terrariapeaid.data.model;

public class ChannelCheckEntity {
}
