// Stands in for OPPO push (mcssdk): one alias, tag or account subscription.
package com.coloros.mcssdk.mode;

public class SubscribeResult {
}
