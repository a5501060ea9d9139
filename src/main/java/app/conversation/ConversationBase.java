package app.conversation;

/**
 * An entry of a conversation list.
 */
public abstract class ConversationBase {
}
