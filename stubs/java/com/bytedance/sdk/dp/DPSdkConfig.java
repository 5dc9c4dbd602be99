package com.bytedance.sdk.dp;

/**
 * Stands for the Pangrowth (DP) content SDK's config class, which is not on Maven Central. DPInitHelper
 * hands it to the SDK's init; LiveBridgeHelper imports it. It holds no settings here, since the SDK
 * itself is absent.
 */
public class DPSdkConfig {
}
