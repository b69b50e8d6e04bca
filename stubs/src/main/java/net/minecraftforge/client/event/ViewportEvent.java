// Stand-in for Forge's ViewportEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ViewportEvent extends Event
{
    public static class ComputeCameraAngles extends ViewportEvent
    {
        private float pitch, roll;

        /**
         * Carries only pitch and roll; Forge's event also carries yaw.
         */
        public ComputeCameraAngles(float pitch, float roll)
        {
            this.pitch = pitch;
            this.roll = roll;
        }

        public float getPitch() { return pitch; }

        public void setPitch(float pitch) { this.pitch = pitch; }

        public float getRoll() { return roll; }

        public void setRoll(float roll) { this.roll = roll; }
    }
}
