package app.group.topic.viewmodel;

/**
 * Common type of the view models that BaseTalkActivity fragments bind.
 */
public class BaseViewModel {
}
