// Stand-in for the sign-in library's user profile (no network, local only).
package com.sromku.simple.fb.entities;

public class Profile {

    private final String id;
    private final String firstName;
    private final String lastName;
    private final String gender;

    public Profile(String id, String firstName, String lastName, String gender) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getGender() {
        return gender;
    }
}
