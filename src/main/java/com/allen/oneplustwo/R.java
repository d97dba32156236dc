package com.allen.oneplustwo;

public final class R {
}
