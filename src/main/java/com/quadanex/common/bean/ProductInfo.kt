/*
 * Holds one product record as Gson maps it from JSON keys through the SerializedName annotations,
 * and lets it pass between Android components as a Parcelable. Every field is optional and
 * defaults to null, so a partial JSON object still builds an instance. writeToParcel writes the
 * fields in declaration order, and Creator.createFromParcel rebuilds them by reading the same
 * sequence. The two methods must therefore change together whenever a field is added, removed or
 * reordered.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * createFromParcel passes its reads to this constructor by position, so it depends on this
 * parameter order.
 */
data class ProductInfo(
    @SerializedName("communicationProtocol")
    val communicationProtocol: Int? = null,
    @SerializedName("createBy")
    val createBy: String? = null,
    @SerializedName("deleteFlag")
    val deleteFlag: Int? = null,
    @SerializedName("describe")
    val describe: String? = null,
    @SerializedName("deviceNum")
    val deviceNum: Int? = null,
    @SerializedName("distributionNetworkStep")
    val distributionNetworkStep: String? = null,//网络配置指导
    @SerializedName("dmsPrefix")
    val dmsPrefix: String? = null,//dms名字前缀
    @SerializedName("wifiPrefix")
    val wifiPrefix: String? = null,//wifi名字前缀
    @SerializedName("guideDesc")
    val guideDesc: String? = null,//网络配置指导描述
    @SerializedName("guideTitle")
    val guideTitle: String? = null,//网络配置指导标题
    @SerializedName("guideUrl")
    val guideUrl: String? = null,//网络配置指导url
    @SerializedName("id")
    val id: String? = null,//产品id
    @SerializedName("name")
    val name: String? = null,//产品名称
    @SerializedName("photoUrl")
    val photoUrl: String? = null,//产品图片
    @SerializedName("hotspotImgUrl")
    val hotspotImgUrl: String? = null,//热点展示图
    @SerializedName("productClassifyId")
    val productClassifyId: String? = null,//所属产品系列
    @SerializedName("produtThingModelTemplateId")
    val produtThingModelTemplateId: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("tenantId")
    val tenantId: String? = null,
    @SerializedName("updateBy")
    val updateBy: String? = null,
    @SerializedName("updateTime")
    val updateTime: String? = null,
    @SerializedName("zone")
    val zone: String? = null
) : Parcelable {
    /** The product's name, as the product list (ProductAdapter) reads it. */
    val productName: String? get() = name

    // Zero means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable Ints go out as a presence flag followed by the value, while Strings go out directly
    // because writeString accepts null.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, null writes only 0, while 7 writes 1 and then 7; on reading, a 0 flag makes
        // the reader skip the value read.
        if (communicationProtocol == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(communicationProtocol)
        }
        // Each write below must keep its place in the sequence, because the parcel holds no field
        // names and the reader takes values strictly in order.
        dest.writeString(createBy)
        if (deleteFlag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deleteFlag)
        }
        dest.writeString(describe)
        if (deviceNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deviceNum)
        }
        dest.writeString(distributionNetworkStep)
        dest.writeString(dmsPrefix)
        dest.writeString(wifiPrefix)
        dest.writeString(guideDesc)
        dest.writeString(guideTitle)
        dest.writeString(guideUrl)
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(photoUrl)
        dest.writeString(hotspotImgUrl)
        dest.writeString(productClassifyId)
        dest.writeString(produtThingModelTemplateId)
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }
        dest.writeString(tenantId)
        dest.writeString(updateBy)
        dest.writeString(updateTime)
        dest.writeString(zone)
    }

    // Rebuilds a ProductInfo from a parcel that writeToParcel filled.
    class Creator : Parcelable.Creator<ProductInfo> {
        override fun createFromParcel(source: Parcel): ProductInfo {
            // Kotlin evaluates these arguments left to right, so each flag read comes just before
            // its value read. The sequence matches writeToParcel: an Int, a String, an Int, a
            // String and an Int, then twelve Strings, one Int and four Strings.
            return ProductInfo(
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ProductInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is the form Android looks up when
         * it unparcels this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductInfo> = Creator()
    }
}
