/*
 * Empty RegisteredObject subtype with no fields or methods of its own.
 */
package app.group.topic;

import app.registry.ObjectRegistry;

public class GroupTopicResult extends ObjectRegistry.RegisteredObject {
}
