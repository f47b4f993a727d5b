/*
 * Event with no fields; its type alone is the signal.
 */
package com.sj4399.terrariapeaid.event;

public class ChannelChangedEvent {
}
