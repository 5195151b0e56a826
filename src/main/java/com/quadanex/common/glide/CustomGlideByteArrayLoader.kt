/*
 * Lets Glide load a robot map held as raw bytes: the factory builds a loader whose fetcher turns
 * the bytes into a Bitmap through RobotMapApi. Glide asks the loader for load data, which carries
 * a content-based cache key and a fetcher; the fetcher runs the converter synchronously and hands
 * the result, or a failure for empty bytes, back to Glide's callback.
 */
package com.quadanex.common.glide

import android.graphics.Bitmap
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.quadanex.common.bean.MapByteArray
import com.mivevo.common.RobotMapApi

class CustomGlideByteArrayLoader<Data>(private val converter: Converter<Data>) :
    ModelLoader<MapByteArray, Data> {
    override fun buildLoadData(
        model: MapByteArray, width: Int, height: Int,
        options: Options
    ): ModelLoader.LoadData<Data>? {
        // The cache key combines mapId, size and the content hash of the bytes, so a model with
        // the same mapId but new bytes or size gets its own result.
        return ModelLoader.LoadData(
            ObjectKey(listOf(model.mapId, model.width, model.height, model.mapData.contentHashCode())),
            Fetcher(model, converter)
        )
    }

    /**
     * Claims every MapByteArray, so this loader is tried for all of them, including ones with
     * empty data that the fetcher then fails.
     */
    override fun handles(model: MapByteArray): Boolean {
        return true
    }

    interface Converter<Data> {
        fun convert(model: MapByteArray): Data?

        fun getDataClass(): Class<Data>
    }

    private class Fetcher<Data>(private val model: MapByteArray, private val converter: Converter<Data>) :
        DataFetcher<Data> {
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Data>) {
            // With empty data the request is reported to Glide as failed.
            if (model.mapData.isNotEmpty()) {
                // The conversion runs on the calling thread inside loadData; a null from the
                // converter is passed to the callback as it is.
                callback.onDataReady(converter.convert(model))
            } else {
                callback.onLoadFailed(IllegalArgumentException("Map data is empty"))
            }
        }

        /**
         * Nothing is opened or started in the background, so there is nothing to release or
         * interrupt.
         */
        override fun cleanup() {
        }

        override fun cancel() {
        }

        override fun getDataClass(): Class<Data> {
            return converter.getDataClass()
        }

        override fun getDataSource(): DataSource {
            return DataSource.LOCAL
        }
    }

    class Factory : ModelLoaderFactory<MapByteArray, Bitmap> {
        /**
         * One RobotMapApi per factory, shared by every loader and conversion built from it.
         */
        private val robotMapApi = RobotMapApi()
        override fun teardown() {
            // Do nothing.
        }

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<MapByteArray, Bitmap> {
            return CustomGlideByteArrayLoader(object : Converter<Bitmap> {
                override fun convert(model: MapByteArray): Bitmap? {
                    // Repeats the empty check so the converter also stands alone; through the
                    // fetcher this branch is never reached, since convert is only called with
                    // non-empty data.
                    return if(model.mapData.isNotEmpty()) {
                        robotMapApi.createBitmap(model.mapData, model.width, model.height)
                    }else{
                        null
                    }
                }

                override fun getDataClass(): Class<Bitmap> {
                    return Bitmap::class.java
                }


            })
        }
    }
}
