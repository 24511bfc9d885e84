// Stand-in for the sign-in SDK's user type; the app only keeps a collection of them.
package com.facebook.model;

public interface GraphUser {
}
