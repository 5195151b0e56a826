package com.quadanex.common.bean

/**
 * A frame the server starts (it carries a tag); Gson fills content from the JSON key "content".
 */
data class RequestFromServer(
    val content: String
)
