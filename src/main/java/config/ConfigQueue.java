/*
 * Keeps unacknowledged configuration records in a ConcurrentLinkedQueue that several threads can
 * use without locking, beside a listener that can be replaced.
 */
package config;

import callbacks.QueueCallback;

import java.util.concurrent.ConcurrentLinkedQueue;

import settings.ConfigRecord;

/**
 * The configuration records not yet acknowledged, and the listener bound to the queue.
 */
public class ConfigQueue {
    public final ConcurrentLinkedQueue<ConfigRecord> pending = new ConcurrentLinkedQueue<>();
    public QueueCallback listener;
}
