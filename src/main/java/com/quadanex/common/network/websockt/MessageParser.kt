/*
 * Turns incoming WebSocket frames into app events. A text frame is first decoded as
 * BaseWebSocketResponse. A non-null tag sends the text to doServiceRequest for pushes the server
 * starts, and a non-null service sends it to doServiceResponse for replies to this client's
 * requests. A frame that has both goes through both. Replies are decoded again for their typed
 * result, wrapped in ApiResponse with the base code and msg, and passed to the matching
 * EventViewModel event through paresResult. Binary frames are read as a map packet header and
 * logged.
 */
package com.quadanex.common.network.websockt

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quadanex.common.IotApp
import com.quadanex.common.app.event.EventViewModel
import com.quadanex.common.app.model.base.ApiResponse
import com.quadanex.common.bean.BaseWebSocketResponse
import com.quadanex.common.bean.BinaryMapData
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.LoginEntity
import com.quadanex.common.bean.RequestFromServer
import com.quadanex.common.bean.ResponseFromServer
import com.quadanex.common.bean.SweeperInfo
import com.quadanex.common.bean.TransmitResp
import com.quadanex.common.device.robot.RobotMapDataType
import me.hgj.jetpackmvvm.state.paresResult
import okio.ByteString
import timber.log.Timber

object MessageParser {
    private var currentBinaryMapData: BinaryMapData? = null
    /**
     * Lazy, so the app ViewModel provider is first queried on first use, and the same
     * EventViewModel instance is reused after that.
     */
    private val eventViewModel: EventViewModel by lazy {
        IotApp.instance.getAppViewModelProvider().get(EventViewModel::class.java)
    }

    fun parseMessage(topic: String, text: String) {
        if (topic.contains("")) {
        }
        // Malformed JSON throws out of parseMessage, because Gson raises JsonSyntaxException.
        val baseEvent: BaseWebSocketResponse? =
            Gson().fromJson(text, BaseWebSocketResponse::class.java)
        baseEvent?.let {
            // The tag is handled before the service, so for a frame with both, the request handler
            // runs first.
            if (baseEvent.tag != null) {
                doServiceRequest(text, baseEvent.tag!!)
            }
            if (baseEvent.service != null) {
                doServiceResponse(text, baseEvent)
            }
        }
    }


    //服务端的响应,响应本地的请求
    private fun doServiceResponse(
        baseMessage: String,
        baseWebSocketResponse: BaseWebSocketResponse
    ) {
        when (baseWebSocketResponse.service) {
            LOGIN_BY_TOKE -> {
                // The anonymous TypeToken subclass keeps the generic argument at runtime; without
                // it, Gson could not build LoginEntity for result.
                val type = object : TypeToken<ResponseFromServer<LoginEntity>>() {}.type
                val userBean: ResponseFromServer<LoginEntity?> =
                    Gson().fromJson(baseMessage, type)
                // Code and msg come from the base decode, not the typed one, and a null msg
                // becomes "".
                val apiResponse = ApiResponse(baseWebSocketResponse.code,
                    baseWebSocketResponse.msg ?: "",
                    userBean.result)
                eventViewModel.userLoginEvent.paresResult(apiResponse)
            }
            LOCK_DEVICE -> {
                val type = object : TypeToken<ResponseFromServer<Boolean>>() {}.type
                val server: ResponseFromServer<Boolean> =
                    Gson().fromJson(baseMessage, type)
                val apiResponse = ApiResponse(baseWebSocketResponse.code,
                    baseWebSocketResponse.msg ?: "",
                    server.result)
                eventViewModel.bindLockDeviceEvent.paresResult(apiResponse)
            }
            // The unbind reply gets no typed decode; only its code and msg are passed on.
            UNBIND_DEVICE -> {
                val apiResponse = ApiResponse(baseWebSocketResponse.code,
                    baseWebSocketResponse.msg ?: "",
                    "")
                eventViewModel.unbindDeviceEvent.paresResult(apiResponse)
            }
            BIND_DEVICE -> {
                val type =
                    object : TypeToken<ResponseFromServer<DeviceInfoResp>>() {}.type
                val server: ResponseFromServer<DeviceInfoResp> =
                    Gson().fromJson(baseMessage, type)
                val apiResponse = ApiResponse(baseWebSocketResponse.code,
                    baseWebSocketResponse.msg ?: "",
                    server.result)
                eventViewModel.bindDeviceEvent.paresResult(apiResponse)
            }
            GET_ROBOT_INFO -> {
                val type =
                    object : TypeToken<ResponseFromServer<SweeperInfo>>() {}.type
                val robotInfo: ResponseFromServer<SweeperInfo> =
                    Gson().fromJson(baseMessage, type)
                val apiResponse = ApiResponse(baseWebSocketResponse.code,
                    baseWebSocketResponse.msg ?: "",
                    robotInfo.result)
                //刷新设备信息
                eventViewModel.sweeperInfoEvent.paresResult(apiResponse)
            }

            else -> {}
        }
    }

    //主动发送的事件
    private fun doServiceRequest(baseMessage: String, tag: String) {
        // The whole frame is decoded again as RequestFromServer to read its content string.
        val requestFromServer: RequestFromServer =
            Gson().fromJson(baseMessage, RequestFromServer::class.java)
        when (tag) {
            KICK_OUT -> {
                //提示被踢
                eventViewModel.kickOutFromServerEvent.postValue(requestFromServer.content)
            }
            TO_BIND_RESP -> {
                //被绑定回来的事件
                val toBindData: TransmitResp =
                    Gson().fromJson(requestFromServer.content, TransmitResp::class.java)

            }
        }
    }


    /**
     * 对bytes的扫地机数据解析
     */
    @Synchronized
    fun parseMessage(bytes: ByteString) {
        // Read as a ByteBuffer in its default big-endian order. Too short a frame throws
        // BufferUnderflowException partway through.
        val content = bytes.asByteBuffer()
        //占一个字节
        val type = content.get()
        // Frames whose first byte is not 1 are skipped entirely.
        if (type == 1.toByte()) {
            //标签占2个字节
            val len: Short = content.short
            // A negative length short throws NegativeArraySizeException.
            val pTag = ByteArray(len.toInt())
            content.get(pTag)
            val tag = String(pTag, Charsets.UTF_8)
            Timber.d("收到主动发送过来的地图消息 tag:$tag")
            //数据类型
            val packType = content.get()
            //枚举数据
            content.get()
            // The value is read and thrown away, only to move the position past the header field.
            content.short
            //解压之后的数据长度
            content.int
            //压缩后数据长度
            content.int
            // The payload is what is left after a header of 13 bytes plus the tag. For example, a
            // 100-byte frame with a 5-byte tag leaves 100 − 1 − 2 − 5 − 1 − 1 − 2 − 4 − 4 = 80
            // bytes.
            val data = ByteArray(content.remaining())
            Timber.d("数据包类型是：${getMapType(packType.toInt())}")
            content.get(data)
        }

    }

    @Synchronized
    fun parseMessageByteArray(byteBuffer: ByteArray) {
    }

    /**
     * Maps the values 0 to 3 to types and anything else to OTHER; a byte widened by toInt keeps
     * its sign, so 0xFF arrives as −1 and becomes OTHER.
     */
    private fun getMapType(packType: Int): RobotMapDataType {
        return when (packType) {
            0 -> {
                RobotMapDataType.PACK_TYPE_ROBOT_LOCATION_DATA
            }
            1 -> {
                RobotMapDataType.PACK_TYPE_MAP_DATA
            }
            2 -> {
                RobotMapDataType.PACK_TYPE_MAP_DATA_PLAN_EDIT
            }
            3 -> {
                RobotMapDataType.PACK_TYPE_MAP_DATA_PLAN_ALL
            }
            else -> {
                RobotMapDataType.OTHER
            }
        }
    }
}
