// Stand-in for the sign-in library's configuration (no network, local only).
package com.sromku.simple.fb;

import com.facebook.SessionDefaultAudience;

public class SimpleFacebookConfiguration {

    final String appId;
    final String namespace;
    final Permission[] permissions;
    final SessionDefaultAudience defaultAudience;

    private SimpleFacebookConfiguration(Builder builder) {
        appId = builder.appId;
        namespace = builder.namespace;
        permissions = builder.permissions;
        defaultAudience = builder.defaultAudience;
    }

    public static class Builder {
        private String appId;
        private String namespace;
        private Permission[] permissions;
        private SessionDefaultAudience defaultAudience;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder setPermissions(Permission[] permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setDefaultAudience(SessionDefaultAudience defaultAudience) {
            this.defaultAudience = defaultAudience;
            return this;
        }

        public SimpleFacebookConfiguration build() {
            return new SimpleFacebookConfiguration(this);
        }
    }
}
