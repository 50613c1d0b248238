package com.example.sreetview.models

/**
 * A member of one of my circles, as kept in the "members" list of a user record.
 */
data class CircleMember(
    val circleName: String,
    val memberName: String,
    val phoneNumber: String
)
