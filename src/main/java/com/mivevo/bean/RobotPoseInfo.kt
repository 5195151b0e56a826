/*
 * A mutable pose holder with zero defaults. Each setm* method only assigns its matching property,
 * so a parser can fill an instance field by field after the no-argument constructor.
 */
package com.mivevo.bean

/**
 * One pose of the robot's path (the cur_path push): pose id, position and heading in map
 * coordinates, and the update flag. The setters are the ones the path parser calls.
 */
data class RobotPoseInfo(
    var poseId: Int = 0,
    var poseX: Float = 0f,
    var poseY: Float = 0f,
    var posePhi: Float = 0f,
    var update: Int = 0,
) {
    fun setmPoseId(id: Int) { poseId = id }
    fun setmPoseX(x: Float) { poseX = x }
    fun setmPoseY(y: Float) { poseY = y }
    fun setmPosePhi(phi: Float) { posePhi = phi }
    /**
     * The parameter shadows the property, hence this.update.
     */
    fun setmUpdate(update: Int) { this.update = update }
}
