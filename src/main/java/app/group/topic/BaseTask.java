/*
 * Empty abstract base type that MessageTask extends.
 */
package app.group.topic;

public abstract class BaseTask {
}
