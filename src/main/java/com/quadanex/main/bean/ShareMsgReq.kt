package com.quadanex.main.bean

/**
 * One page of share messages (/jpush-service/app/share/record/page). No screen reads its fields
 * yet, so it declares none.
 */
class ShareMsgReq
